/*
 * Formats counts in a short form and parses integers without throwing.
 */
package com.welreria.social.util;

import java.text.DecimalFormat;

public class RwSocialFriendsNumberUtils {


    public static String formatNum(int num){
        String value = "";
        if (num<10000){
            value = num+"";
        }else{
            // Counts of 10000 and above get one decimal place plus "w": 15000 gives "1.5w" and
            // 10000 gives "1.0w".
            DecimalFormat df = new DecimalFormat("#.0");
            value = df.format(num/10000.0)+"w";
        }
        return value;
    }


    /**
     * General form: num 2500 with b 1000 and sig "k" gives "2.5k", while any num below b is
     * returned as a plain number.
     */
    public static String formatNum(int num, int b, String sig){
        String value = "";
        if (num<b){
            value = num+"";
        }else{
            DecimalFormat df = new DecimalFormat("#.0");
            value = df.format(((double)num)/((double)b))+sig;
        }
        return value;
    }

    /**
     * Returns 0 for null, non-numeric or out-of-range input.
     */
    public static int parseInt(String value){
        int num = 0;
        try{
            num = Integer.parseInt(value);
        }catch (Exception e){

        }
        return num;
    }

}
