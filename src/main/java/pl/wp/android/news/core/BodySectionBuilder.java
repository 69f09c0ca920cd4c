/*
 * Splits an article body into sections. build() copies the body into a queue, and
 * groupPlainElements drains the run of plain elements at its head into one section with index 0.
 * groupRenderableElements then consumes the rest, merging consecutive renderable elements. Finally
 * build() calls finish() on every section so each section's data is fixed. The one section list is
 * reused and cleared on every build.
 */
package pl.wp.android.news.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.BodyElement;

public class BodySectionBuilder {

    private ArrayList<BodySection> sections;

    public BodySectionBuilder() {
        sections = new ArrayList<>();
    }

    private void groupPlainElements(Queue<BodyElement> bodyQueue) {
        BodySection plainBodySection = null;

        BodyElement nextBodyElement;
        // Stops at the first non-plain element; plain elements later in the body fall through to
        // the renderable loop instead of joining this section.
        while ((nextBodyElement = bodyQueue.peek()) != null && nextBodyElement.isPlane()) {
            if (plainBodySection == null) {
                plainBodySection = new BodySection(bodyQueue.remove(), 0);
                sections.add(plainBodySection);
            } else {
                plainBodySection.append(bodyQueue.remove().getData());
            }
        }
    }

    private void groupRenderableElements(Queue<BodyElement> bodyQueue, String trackerUrl, String controlId, HashSet<Integer> blacklistedIndexes) {
        BodySection section = null;
        // Counts renderable elements from 1; a non-renderable element does not advance it, so its
        // section carries the count of the last renderable element seen.
        int renderableElementsIndex = 0;
        BodyElement nextBodyElement;

        while ((nextBodyElement = bodyQueue.poll()) != null) {
            // increment index if element is renderable
            if (nextBodyElement.isRenderable()) {
                renderableElementsIndex++;
            }

            // A blacklisted index forces a new section that later renderable elements then join:
            // for R1, R2, R3 with blacklist {2}, R1 forms one section, R2 starts another and R3
            // (index 3) is appended to R2's.
            if (section != null && section.isRenderable() && nextBodyElement.isRenderable() && !blacklistedIndexes.contains(renderableElementsIndex)) {
                // append html content
                section.append(nextBodyElement.getData(trackerUrl, controlId));
            } else {
                // start new section
                section = new BodySection(new BodyElement(nextBodyElement.getData(trackerUrl, controlId), nextBodyElement.getType()), renderableElementsIndex);
                sections.add(section);
            }
        }
    }

    /**
     * Returns the live list, which the next build() clears.
     */
    public ArrayList<BodySection> getSections() {
        return sections;
    }

    public void build(Article article, String trackerUrl, String controlId, HashSet<Integer> blacklistedIndexes) {
        sections.clear();
        Queue<BodyElement> bodyQueue = new LinkedList<>(article.getBody());
        groupPlainElements(bodyQueue);
        groupRenderableElements(bodyQueue, trackerUrl, controlId, blacklistedIndexes);
        for (BodySection section : sections) {
            section.finish();
        }
    }

}
