/*
 * Binds the video article layout's eight views into the fragment's fields after the base binding.
 * Each lookup is required: ButterKnife throws if an id is missing from the inflated layout or, for
 * the typed lookups, if the view has another class.
 */
package pl.wp.android.news.article.view;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.wp.android.news.R;

public class FragmentArticleVideoLive_ViewBinding extends FragmentArticleBase_ViewBinding {
  private FragmentArticleVideoLive target;

  public FragmentArticleVideoLive_ViewBinding(FragmentArticleVideoLive target, View source) {
    // The base binding runs first, so the shared base fields are set before these.
    super(target, source);

    this.target = target;

    target.mArticleImageView = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_image, "field 'mArticleImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.layout_fragment_article_title, "field 'mTitleView'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPlayerContainer'", ViewGroup.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_article_video_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mContentContainerView = Utils.findRequiredViewAsType(source, R.id.fragment_article_content_container_view, "field 'mContentContainerView'", ViewGroup.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The image container is fetched untyped because its field is a plain View, so any view class
    // under that id is accepted.
    target.mImageContainerView = Utils.findRequiredView(source, R.id.fragment_article_image_container, "field 'mImageContainerView'");
  }
}
