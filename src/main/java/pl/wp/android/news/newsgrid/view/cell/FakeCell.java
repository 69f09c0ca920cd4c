/*
 * Grid cell whose type is the *_FAKE counterpart of an article size, picked in the constructor
 * with the same mapping ArticleCell uses, so NORMAL ends in ARTICLE_NORMAL_FAKE.
 */
package pl.wp.android.news.newsgrid.view.cell;

public class FakeCell extends GridCell {
    private CellType type;
    /**
     * Public and starts at -1; nothing in this class assigns it.
     */
    public int position = -1;

    public FakeCell(ArticleCell.Size size) {
        switch (size) {
            case BIG:
                type = CellType.ARTICLE_BIG_FAKE;
                break;
            case TALL:
                type = CellType.ARTICLE_TALL_FAKE;
                break;

            case WIDE:
                type = CellType.ARTICLE_WIDE_FAKE;
                break;

            case SMALL:
                type = CellType.ARTICLE_SMALL_FAKE;
                break;

            default:
                type = CellType.ARTICLE_NORMAL_FAKE;
                break;
        }
    }

    @Override
    public CellType getType() {
        return type;
    }
}
