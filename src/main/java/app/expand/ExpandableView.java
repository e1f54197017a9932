package app.expand;

// A view that owns an ExpandedStateHelper
public interface ExpandableView {
}
