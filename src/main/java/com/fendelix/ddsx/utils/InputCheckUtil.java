/*
 * Returns whether s, which must be non-null, has at least min characters.
 */
package com.fendelix.ddsx.utils;

public class InputCheckUtil {
    public static boolean check(String s, int min){
        if(s.length()<min){
            return false;
        }else{
            return true;
        }
    }
}
