/*
 * A tab contract that is bound to a PeriodsView, selects tabs by position and returns labels.
 */
package evaluations2;

public interface PeriodTabs {
  void setPeriodsView(PeriodsView view);
  void selectTab(int position);
  String getLabel(String s);
}
