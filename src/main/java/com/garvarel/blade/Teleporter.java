package com.garvarel.blade;

/**
 * A level's teleporter; the levels here have none.
 */
public class Teleporter {
}
