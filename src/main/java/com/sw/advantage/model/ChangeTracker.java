/*
 * Serializable holder for a change-tracking record, which BookmarkResponse nests, with every field
 * marked @Expose so it is included when Gson filters on that annotation. No field has
 * @SerializedName, so each field name is also its JSON key, and renaming a field changes which key
 * it reads. The collection-property and OriginalValues types have no fields, so only the presence
 * of those objects is kept. Each accessor reads or writes its field without checks.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.Expose;

public class ChangeTracker implements java.io.Serializable {

/**
 * Read from the $id key, since the field name is used as the key as it stands.
 */
@Expose
private String $id;

/**
 * The field shares its type's name, and Java resolves that name as the field in expressions and as
 * the type in declarations, so the getter and setter both compile.
 */
@Expose
private EntitiesAddedToCollectionProperties EntitiesAddedToCollectionProperties;

@Expose
private EntitiesRemovedFromCollectionProperties EntitiesRemovedFromCollectionProperties;

@Expose
private ExtendedProperties ExtendedProperties;

@Expose
private OriginalValues OriginalValues;

/**
* 
* @return
* The $id
*/
public String get$id() {
return $id;
}

/**
* 
* @param $id
* The $id
*/
public void set$id(String $id) {
this.$id = $id;
}

/**
* 
* @return
* The EntitiesAddedToCollectionProperties
*/
public EntitiesAddedToCollectionProperties getEntitiesAddedToCollectionProperties() {
return EntitiesAddedToCollectionProperties;
}

/**
* 
* @param EntitiesAddedToCollectionProperties
* The EntitiesAddedToCollectionProperties
*/
public void setEntitiesAddedToCollectionProperties(EntitiesAddedToCollectionProperties EntitiesAddedToCollectionProperties) {
this.EntitiesAddedToCollectionProperties = EntitiesAddedToCollectionProperties;
}

/**
* 
* @return
* The EntitiesRemovedFromCollectionProperties
*/
public EntitiesRemovedFromCollectionProperties getEntitiesRemovedFromCollectionProperties() {
return EntitiesRemovedFromCollectionProperties;
}

/**
* 
* @param EntitiesRemovedFromCollectionProperties
* The EntitiesRemovedFromCollectionProperties
*/
public void setEntitiesRemovedFromCollectionProperties(EntitiesRemovedFromCollectionProperties EntitiesRemovedFromCollectionProperties) {
this.EntitiesRemovedFromCollectionProperties = EntitiesRemovedFromCollectionProperties;
}

/**
* 
* @return
* The ExtendedProperties
*/
public ExtendedProperties getExtendedProperties() {
return ExtendedProperties;
}

/**
* 
* @param ExtendedProperties
* The ExtendedProperties
*/
public void setExtendedProperties(ExtendedProperties ExtendedProperties) {
this.ExtendedProperties = ExtendedProperties;
}

/**
* 
* @return
* The OriginalValues
*/
public OriginalValues getOriginalValues() {
return OriginalValues;
}

/**
* 
* @param OriginalValues
* The OriginalValues
*/
public void setOriginalValues(OriginalValues OriginalValues) {
this.OriginalValues = OriginalValues;
}

/**
 * Declared after the accessors but mapped like the other fields; as a boxed Integer it stays null
 * when the key is missing.
 */
@Expose
private Integer State;

/**
* 
* @return
* The State
*/
public Integer getState() {
return State;
}

/**
* 
* @param State
* The State
*/
public void setState(Integer State) {
this.State = State;
}

}
