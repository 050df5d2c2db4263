// Small stand-in for the ConvenientBanner library's CBViewHolderCreator, written for this project.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one page holder per banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
