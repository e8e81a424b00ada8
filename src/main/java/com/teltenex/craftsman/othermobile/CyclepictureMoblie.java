package com.teltenex.craftsman.othermobile;

/**
 * A carousel picture; HomeFragment only keeps a list of these and calls no member.
 */
public class CyclepictureMoblie {
}
