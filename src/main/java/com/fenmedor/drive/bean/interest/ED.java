/*
 * Declares an empty class with no fields or methods.
 */
package com.fenmedor.drive.bean.interest;

public class ED {
}
