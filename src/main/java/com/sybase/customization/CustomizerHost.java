package com.sybase.customization;

/**
 * The customizer that shows a Customizable's pages.
 */
public interface CustomizerHost {
}
