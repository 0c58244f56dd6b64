/*
 * Has no fields, so a Gson-mapped object here only shows presence.
 */
package com.sw.advantage.model;

public class ExtendedProperties implements java.io.Serializable {
}
