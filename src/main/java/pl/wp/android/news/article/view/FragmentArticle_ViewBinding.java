/*
 * Binds sixteen views of the standard article layout into FragmentArticle's fields after the base
 * binding has bound the shared ones. Every lookup is required, so a layout that lacks any of these
 * ids, or holds a view of another class for a typed field, throws when the binding is created.
 * Only the target reference is kept after construction.
 */
package pl.wp.android.news.article.view;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.wp.android.news.R;

public class FragmentArticle_ViewBinding extends FragmentArticleBase_ViewBinding {
  private FragmentArticle target;

  public FragmentArticle_ViewBinding(FragmentArticle target, View source) {
    super(target, source);

    this.target = target;

    // Three gallery views are bound separately: the button row from its own id, and the two
    // preview images from the pic_one and pic_two ids.
    target.mGalleryButtonsLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_button_go_to_gallery, "field 'mGalleryButtonsLayout'", LinearLayout.class);
    target.mArticleImageView = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_image, "field 'mArticleImageView'", ImageView.class);
    target.mFirstPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_article_button_go_to_gallery_pic_one, "field 'mFirstPhoto'", ImageView.class);
    target.mSecondPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_article_button_go_to_gallery_pic_two, "field 'mSecondPhoto'", ImageView.class);
    target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_author_logo, "field 'mAuthorTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_title, "field 'mTitleTextView'", TextView.class);
    target.mArticleScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_article_wrapper, "field 'mArticleScrollView'", NestedScrollView.class);
    target.mArticleContainer = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_content, "field 'mArticleContainer'", ViewGroup.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'mVideoLayout'", ViewGroup.class);
    // mProgressLayout uses the untyped lookup, so any view class under activity_article_progress
    // is accepted.
    target.mProgressLayout = Utils.findRequiredView(source, R.id.activity_article_progress, "field 'mProgressLayout'");
    target.mForYouTextView = Utils.findRequiredViewAsType(source, R.id.fragment_article_text_for_you, "field 'mForYouTextView'", TextView.class);
    // The ids are zero-based while the field names are one-based: recommended_0 fills
    // mRecommendedRow1, recommended_1 fills mRecommendedRow2 and recommended_2 fills
    // mRecommendedRow3.
    target.mRecommendedRow1 = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_recommended_0, "field 'mRecommendedRow1'", LinearLayout.class);
    target.mRecommendedRow2 = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_recommended_1, "field 'mRecommendedRow2'", LinearLayout.class);
    target.mRecommendedRow3 = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_recommended_2, "field 'mRecommendedRow3'", LinearLayout.class);
    // This is the same collapsing toolbar id that FragmentArticleVideoLive_ViewBinding binds, so
    // both article layouts must define it.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.fragment_article_page_container, "field 'mPageContainer'", LinearLayout.class);
  }
}
