/*
 * A cell whose layout id is fixed at construction, with a chainable way to add elements that
 * returns the LayoutCell type.
 */
package pl.wp.android.tools.components.cell;

import pl.wp.android.tools.components.element.Element2;

@SuppressWarnings({"UnusedDeclaration", "unused"})

public class LayoutCell extends BaseCell {
    private final int layoutId;

    public LayoutCell(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    // Widened to public; delegates so both entry points add through the base method.
    @Override
    public BaseCell addElements(Element2[] allElements) {
        return withElements(allElements);
    }

    public LayoutCell withElements(Element2... allElements) {
        super.addElements(allElements);
        return this;
    }
}
