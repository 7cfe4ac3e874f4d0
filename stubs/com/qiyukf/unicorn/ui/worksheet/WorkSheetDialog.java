// Stand-in of the customer-service SDK's work sheet dialog (not served on Maven Central): only its
// class is named here (a logger's name).
package com.qiyukf.unicorn.ui.worksheet;

public class WorkSheetDialog {
}
