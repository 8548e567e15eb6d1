/*
 * Shared contract for removing a content item from the collection, so callers can use the article
 * and topic variants the same way.
 */
package com.zenderex.carbarn.ui.main.content.article.behavior;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public interface CancleCollectContentBehavior extends Trash {

    void request(Context context, Long articleId, StubRenderBehavior.ResponseHandle responseHandle);

    void request(Context context, Long articleId);
}
