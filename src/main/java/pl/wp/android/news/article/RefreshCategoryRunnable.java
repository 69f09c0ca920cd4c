/*
 * Runnable that captures a repository and a category. When run, it calls the repository's
 * doRefresh, which stores a paged query for that category. ArticleRepository.postRefresh hands it
 * to its TaskRunner.
 */
package pl.wp.android.news.article;

import pl.wp.android.news.data.model.Category;

final class RefreshCategoryRunnable implements Runnable {
  private final ArticleRepository owner;
  private final Category category;

  private RefreshCategoryRunnable(ArticleRepository owner, Category category) {
    this.owner = owner;
    this.category = category;
  }

  public static Runnable create(ArticleRepository owner, Category articleCategory) {
    return new RefreshCategoryRunnable(owner, articleCategory);
  }

  @Override
  public void run() {
    owner.doRefresh(category);
  }
}
