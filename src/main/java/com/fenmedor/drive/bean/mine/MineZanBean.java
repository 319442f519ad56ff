/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.fenmedor.drive.bean.mine;

public class MineZanBean {
}
