/*
 * Holds one element's symbol, name, atomic number and grid position.
 */
package com.veltafen.periodicpro.classes;

public class Element {

    // Element class
    String symbol;
    String name;

    int atomicNumber;
    int row;
    int column;
}
