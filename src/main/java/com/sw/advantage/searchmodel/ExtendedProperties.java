/*
 * Serializable type with no members, held in a ChangeTracker field.
 */
package com.sw.advantage.searchmodel;

import java.io.Serializable;

public class ExtendedProperties implements Serializable {
}
