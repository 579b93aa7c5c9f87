package com.calnevel.welovehonda.data;

/**
 * Answer to a submitted rating
 */
public class rating {
}
