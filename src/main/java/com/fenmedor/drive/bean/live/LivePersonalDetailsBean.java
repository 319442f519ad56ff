/*
 * Declares a public class whose body holds no fields or methods.
 */
package com.fenmedor.drive.bean.live;

public class LivePersonalDetailsBean {
}
