/*
 * Declares an empty public class with no fields or methods.
 */
package com.dallevan.moude;

public class DataBindingTriggerClass {
}
