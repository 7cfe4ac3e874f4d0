// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the chart's description text, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
