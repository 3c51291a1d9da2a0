// Stand-in for Play In-App Review (not served here): the token of a review flow (type only).
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
