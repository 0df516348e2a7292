/*
 * Declares the TypeTab enum with no constants, so a TypeTab variable can hold only null.
 */
package skins.batman.vs.superman.mc.db.enumerations;

public enum TypeTab {
}
