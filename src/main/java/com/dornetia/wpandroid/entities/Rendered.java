/*
 * Wraps the rendered string nested inside the title, content, excerpt and guid JSON objects.
 */
package com.dornetia.wpandroid.entities;

public class Rendered {
    String rendered;
}
