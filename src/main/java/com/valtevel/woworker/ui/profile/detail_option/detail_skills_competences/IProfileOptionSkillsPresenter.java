/*
 * Callbacks the skills interactor uses to report when loading starts and ends, service errors, and
 * a refreshed profile after a skill change.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;

public interface IProfileOptionSkillsPresenter {

    void startLoading(String msg, boolean isValidations);

    void finishLoading();

    void errorService(HappyException e);

    void reloadProfile(UserProfile user);

}
