/*
 * Holds a serializable group of a string id, four nested objects and an Integer State, all reached
 * through plain getters and setters with no checks. The four nested types declare no fields, so
 * beyond null or non-null they hold no data. SearchResultList keeps one of these.
 */
package com.sw.advantage.searchmodel;

import java.io.Serializable;

public class ChangeTracker implements Serializable {

    /**
     * Starts null, like every field here; none is given a default.
     */
    private String $id;
    /**
     * Each field here shares its name with its type, so a bare name such as
     * EntitiesAddedToCollectionProperties in an expression means the field, while in a declaration
     * it still means the type.
     */
    private EntitiesAddedToCollectionProperties EntitiesAddedToCollectionProperties;
    private EntitiesRemovedFromCollectionProperties EntitiesRemovedFromCollectionProperties;
    private ExtendedProperties ExtendedProperties;
    private OriginalValues OriginalValues;
    /**
     * Boxed Integer, so getState returns null when never set, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer State;

    /**
     *
     * @return The $id
     */
    public String get$id() {
        return $id;
    }

    /**
     *
     * @param $id The $id
     */
    public void set$id(String $id) {
        this.$id = $id;
    }

    /**
     *
     * @return The EntitiesAddedToCollectionProperties
     */
    public EntitiesAddedToCollectionProperties getEntitiesAddedToCollectionProperties() {
        return EntitiesAddedToCollectionProperties;
    }

    /**
     *
     * @param EntitiesAddedToCollectionProperties The
     * EntitiesAddedToCollectionProperties
     */
    public void setEntitiesAddedToCollectionProperties(
            EntitiesAddedToCollectionProperties EntitiesAddedToCollectionProperties) {
        // Setters store the reference as given, so later changes to the passed object show through
        // the getter.
        this.EntitiesAddedToCollectionProperties = EntitiesAddedToCollectionProperties;
    }

    /**
     *
     * @return The EntitiesRemovedFromCollectionProperties
     */
    public EntitiesRemovedFromCollectionProperties getEntitiesRemovedFromCollectionProperties() {
        return EntitiesRemovedFromCollectionProperties;
    }

    /**
     *
     * @param EntitiesRemovedFromCollectionProperties The
     * EntitiesRemovedFromCollectionProperties
     */
    public void setEntitiesRemovedFromCollectionProperties(
            EntitiesRemovedFromCollectionProperties EntitiesRemovedFromCollectionProperties) {
        this.EntitiesRemovedFromCollectionProperties = EntitiesRemovedFromCollectionProperties;
    }

    /**
     *
     * @return The ExtendedProperties
     */
    public ExtendedProperties getExtendedProperties() {
        return ExtendedProperties;
    }

    /**
     *
     * @param ExtendedProperties The ExtendedProperties
     */
    public void setExtendedProperties(ExtendedProperties ExtendedProperties) {
        this.ExtendedProperties = ExtendedProperties;
    }

    /**
     *
     * @return The OriginalValues
     */
    public OriginalValues getOriginalValues() {
        return OriginalValues;
    }

    /**
     *
     * @param OriginalValues The OriginalValues
     */
    public void setOriginalValues(OriginalValues OriginalValues) {
        this.OriginalValues = OriginalValues;
    }

    /**
     *
     * @return The State
     */
    public Integer getState() {
        return State;
    }

    /**
     *
     * @param State The State
     */
    public void setState(Integer State) {
        this.State = State;
    }
}
