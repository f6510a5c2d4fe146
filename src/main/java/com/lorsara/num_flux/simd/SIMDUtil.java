/*
 * Declares a public class that holds no members.
 */
package com.lorsara.num_flux.simd;

public class SIMDUtil {}
