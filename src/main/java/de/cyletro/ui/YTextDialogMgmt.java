/*
 * Declares the class YTextDialogMgmt with no fields or methods.
 */
package de.cyletro.ui;

public class YTextDialogMgmt {
}
