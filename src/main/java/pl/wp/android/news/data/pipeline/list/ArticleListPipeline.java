/*
 * Base for article-list pipelines: loading is left to subclasses, the loaded list passes through
 * unchanged by default, and every result goes through an ArticleValidator before it is returned.
 */
package pl.wp.android.news.data.pipeline.list;

import java.util.List;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.pipeline.Pipeline;
import pl.wp.android.news.data.validation.ArticleValidator;
import pl.wp.android.news.data.validation.BaseValidator;

public abstract class ArticleListPipeline extends Pipeline<List<Article>> {
    private final BaseValidator<Article> validator = new ArticleValidator();

    @Override
    protected List<Article> transform(List<Article> source) {
        return source;
    }

    @Override
    protected List<Article> apply(List<Article> result) {
        // Validation receives whatever transform returned, including the null that
        // LiveVideoPipeline produces for empty input.
        validator.validateAll(result);
        return result;
    }
}
