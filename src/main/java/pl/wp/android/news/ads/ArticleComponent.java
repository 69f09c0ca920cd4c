/*
 * Exposes the article presenter factory as the single entry point into this wiring.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.article.GridContracts;

public interface ArticleComponent {
    GridContracts.PlayerContracts.PlayerFactory getArticlePresenter();
}
