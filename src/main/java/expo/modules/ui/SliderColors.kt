package expo.modules.ui

import expo.modules.kotlin.records.Record

/**
 * No colour is read yet, so the slider keeps its theme's colours.
 */
class SliderColors : Record
