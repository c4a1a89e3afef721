/*
 * Contract for the skills screen's data side: sending add and delete skill requests, linking the
 * presenter that receives results, and giving access to the cache database and current session.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import app.response.UserSession;

import app.storage.SecureCacheDatabase;

public interface IProfileOptionSkillsInteractor {

    void sendAddSkill(String name, String desc, String login, int type, String msgLoading);

    void sendDeleteSkill(String name, String login, int type);

    void setPresenter(IProfileOptionSkillsPresenter presenter);

    SecureCacheDatabase getDataBase();

    UserSession getUserData();

}
