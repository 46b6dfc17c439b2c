/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.callerel.islamicringtones;

public class FavoritesActivity {}
