/*
 * Empty entity class with no fields or methods.
 */
package com.sw.advantage.entities;

public class LessonDetail {

}
