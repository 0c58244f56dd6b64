package com.sw.advantage.searchmodel;

import java.io.Serializable;

public class LessonSearchResult implements Serializable {

    /**
     * This is the only state. No lesson fields are kept here.
     */
    private String $ref;

    /**
     *
     * @return The $ref
     */
    public String get$ref() {
        return $ref;
    }

    /**
     *
     * @param $ref The $ref
     */
    public void set$ref(String $ref) {
        this.$ref = $ref;
    }

}
