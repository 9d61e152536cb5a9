/*
 * Subclasses VideoBean without adding members, inheriting all its fields and parceling.
 */
package com.telrolin.telrolin.common.data.res;

public class EpisodeChild extends VideoBean {
}
