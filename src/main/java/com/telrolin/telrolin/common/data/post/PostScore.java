/*
 * Builds the body of a score submission. The logged-in user's id and token are read at
 * construction, and the name, type, image and source come from the given IScore, which must not be
 * null. With no user, customerId and token stay null.
 */
package com.telrolin.telrolin.common.data.post;

import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.pop.IScore;

/**
 * 提交积分: what was played or published, for the logged-in user.
 */
public class PostScore {
    private String customerId;
    private String token;
    private String name;
    private String type;
    private String image;
    private String source;

    public PostScore(IScore iScore) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            customerId = user.getId() + "";
            token = user.getToken();
        }
        name = iScore.getScoreName();
        type = iScore.getScoreType();
        image = iScore.getScoreImage();
        source = iScore.getScoreSource();
    }
}
