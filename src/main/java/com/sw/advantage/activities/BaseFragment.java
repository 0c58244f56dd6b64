/*
 * Empty plain class with no members or superclass.
 */
package com.sw.advantage.activities;

public class BaseFragment {

}
