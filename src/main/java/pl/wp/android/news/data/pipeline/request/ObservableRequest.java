package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import j.e_2;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.validation.ArticleValidator;
import pl.wp.android.news.data.validation.ValidatorFactory;

public abstract class ObservableRequest extends RequestChain<e_2<List<Article>>> {
    /**
     * The cast throws ClassCastException if the factory returns a different validator type.
     */
    private final ArticleValidator store = (ArticleValidator) ValidatorFactory.forClass(Article.class);

    @Override
    protected e_2<List<Article>> transform(e_2<List<Article>> source) {
        return source;
    }

    @Override
    protected e_2<List<Article>> apply(e_2<List<Article>> result) {
        // Called on the result of transform, so a subclass's consumer is attached before this
        // validation consumer.
        return result.b(StoreConsumer.of(store));
    }
}
