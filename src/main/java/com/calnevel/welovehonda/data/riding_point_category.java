package com.calnevel.welovehonda.data;

/**
 * Register point category
 */
public class riding_point_category {
}
