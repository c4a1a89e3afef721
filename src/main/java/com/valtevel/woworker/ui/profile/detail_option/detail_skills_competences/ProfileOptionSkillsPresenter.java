/*
 * Shows one profile's skills (origin_type 1) or competences (any other value) in a RecyclerView
 * and turns row clicks into requests on the interactor. initPresenter must run first: it creates
 * the interactor, registers this presenter with it, reads the session, then builds the matching
 * adapter with two listeners, one for each row's action icon and one for the whole row. What an
 * action click sends depends on whether the viewed profile belongs to the session user and on the
 * item's validation state. reloadProfile swaps new lists into the same adapter, and the
 * interactor's callbacks are passed on to the view.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.response.UserProfile;
import app.response.UserSession;
import app.util.StringUtils;
import profiledetail.ProfileOptionPresenter;
import profiledetail.ProfileOptionView;

import java.util.ArrayList;

public class ProfileOptionSkillsPresenter implements IProfileOptionSkillsPresenter, ProfileOptionPresenter {
    private final ProfileOptionView mView;
    private IProfileOptionSkillsInteractor mInteractor;
    private UserProfile profile;
    private int origin_type;
    private RecyclerView recyclerView ;
    /**
     * Set only in initPresenter; isMyProfile and every listener read it, so they need
     * initPresenter to have run.
     */
    private UserSession userData;
    /**
     * Holds a ProfileSkillsAdapter or a ProfileCompetencesAdapter, chosen by origin_type. It stays
     * null until a non-null list is loaded, which reloadProfile checks before casting.
     */
    private RecyclerView.Adapter mAdapter;

    public ProfileOptionSkillsPresenter(ProfileOptionView view, RecyclerView recyclerView, UserProfile profile, int origin_type) {
        this.mView = view;
        this.recyclerView = recyclerView;
        this.profile = profile;
        this.origin_type = origin_type;
    }

    /**
     * Load Competences data to Adapter
     */
    private void loadCompetencesData(ArrayList<Competence> competences) {
        // A null list leaves the adapter unbuilt and the RecyclerView empty; a later reloadProfile
        // builds it.
        if (competences != null) {
            if (mAdapter == null) {
                mAdapter = new ProfileCompetencesAdapter(
                        mView.getContext(),
                        userData,
                        competences,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View itemView) {
                                Competence competence = (Competence) itemView.getTag();
                                // On the user's own profile the competence action does nothing. On
                                // another profile a validated competence is removed and an
                                // unvalidated one gets a validation request, both with type 2.
                                if (!isMyProfile()) {
                                    if (competence.isValidated())
                                        mInteractor.sendDeleteSkill(profile.getId(), competence.getId(), 2);
                                    else sendValidationSkill(competence.getName(), competence.getId(), 2);
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View itemView) {
                                Competence comp = (Competence) itemView.getTag();

                                // The validators dialog opens only for a non-empty list; its title
                                // is a plural key picked by that count.
                                if(comp.getValidations() != null && comp.getValidations().size() > 0) {
                                    DialogUtils2.showValidations((BaseActivity) mView.getActivity(), AppUtils.buildPluralKey(
                                            StringUtils.getText(strings.StringDecoder.decode(-307594917548774L)),
                                            StringUtils.getText(strings.StringDecoder.decode(-307646457156326L)),
                                            StringUtils.getText(strings.StringDecoder.decode(-307693701796582L)),
                                            comp.getValidations().size()),
                                            userData,
                                            comp.getValidations());
                                }
                            }
                        },
                        isMyProfile()
                );
                // The adapter is attached once; later loads reuse it through setData.
                recyclerView.setAdapter(mAdapter);
            } else{
                ((ProfileCompetencesAdapter) mAdapter).setData(competences);
            }
        }
    }

    /**
     * Load Skills data to Adapter
     */
    private void loadSkillsData(final ArrayList<Skill> skills) {
        if (skills != null) {
            if (mAdapter == null) {
                mAdapter = new ProfileSkillsAdapter(
                        mView.getContext(),
                        userData,
                        skills,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View itemView) {
                                final Skill skill = (Skill) itemView.getTag();
                                // On the user's own profile the action deletes the skill after
                                // confirmation. On another profile a skill with getValidated() ==
                                // 1 is deleted and any other value sends a validation request with
                                // type 1.
                                if (isMyProfile()) {
                                    // Mostrar dialogo de confirmacion
                                    DialogUtils2.showConfirmDialog(((BaseActivity) mView.getActivity()), StringUtils.getText(strings.StringDecoder.decode(-307968579703526L)) + strings.StringDecoder.decode(-307998644474598L) + skill.getName(), StringUtils.getText(strings.StringDecoder.decode(-308007234409190L)), StringUtils.getText(strings.StringDecoder.decode(-308088838787814L)), StringUtils.getText(strings.StringDecoder.decode(-308118903558886L)), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The delete runs only from the confirm button; the
                                            // dialog is dismissed afterwards.
                                            sendDeleteSkill(skill.getId());
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    if (skill.getValidated() == 1)
                                        sendDeleteSkill(skill.getId());
                                    else sendValidationSkill(skill.getName(), skill.getId(), 1);
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View itemView) {
                                Skill skill = (Skill) itemView.getTag();
                                if(skill.getValidations() != null && skill.getValidations().size() > 0) {
                                    DialogUtils2.showValidations((BaseActivity) mView.getActivity(), AppUtils.buildPluralKey(
                                            StringUtils.getText(strings.StringDecoder.decode(-307152535917286L)),
                                            StringUtils.getText(strings.StringDecoder.decode(-307204075524838L)),
                                            StringUtils.getText(strings.StringDecoder.decode(-307251320165094L)),
                                            skill.getValidations().size()),
                                            userData,
                                            skill.getValidations());
                                }
                            }
                        },
                        isMyProfile()
                );
                recyclerView.setAdapter(mAdapter);
            } else{
                ((ProfileSkillsAdapter) mAdapter).setData(skills);
            }
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void initPresenter() {
        mInteractor = new ProfileOptionSkillsInteractor(mView.getContext());
        mInteractor.setPresenter(this);
        // The session must be read before loading, because the adapter constructors and
        // isMyProfile use it.
        userData = mInteractor.getUserData();

        if (origin_type == 1) {
            loadSkillsData(profile.getSkills());
            mView.setProgressValue(AppUtils.primaryColor);
            // Refreshing is switched on only when interactive mode is on and either the profile is
            // the user's own or assigning skills is enabled; the competence branch always switches
            // it off.
            if (userData.getSettings().isInteractiveEnabled() && (isMyProfile() || userData.getSettings().isAssignSkillsEnabled()))
                mView.setRefreshing(true);
            else mView.setRefreshing(false);
        } else {
            mView.setRefreshing(false);
            loadCompetencesData(profile.getCompetences());
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void reloadProfile(UserProfile profile) {
        // If the first profile list was null, mAdapter is still null at this point, so it is
        // built from the new profile instead.
        mView.showEmptyState();
        if (mAdapter == null) {
            if (origin_type == 1) loadSkillsData(profile.getSkills());
            else loadCompetencesData(profile.getCompetences());
        } else if (origin_type == 1)
            ((ProfileSkillsAdapter) mAdapter).setData(profile.getSkills());
        else ((ProfileCompetencesAdapter) mAdapter).setData(profile.getCompetences());
    }

    private boolean isMyProfile() {
        // Ownership is decided by equal ids of the session user and the shown profile.
        if (userData.getId().equals(profile.getId())) return true;
        else return false;
    }

    private void sendAddSkill(Skill skill) {
        // Adds the chosen skill with type 1, sending its name as the comment argument.
        mInteractor.sendAddSkill(profile.getId(), skill.getName(), skill.getId(), 1, StringUtils.getText(strings.StringDecoder.decode(-308385191531238L)));
    }

    /**
     * Deletes always use type 1 here, unlike the competence delete in the listener, which passes
     * 2.
     */
    private void sendDeleteSkill(String idCompetence) {
        mInteractor.sendDeleteSkill(profile.getId(), idCompetence, 1);
    }

    private void sendValidationSkill(String comment, String idCompetence, int type) {
        // Validation reuses the add request, sending the item's name as the comment and the
        // caller's type: 1 for skills, 2 for competences.
        mInteractor.sendAddSkill(profile.getId(), comment, idCompetence, type, StringUtils.getText(strings.StringDecoder.decode(-308337946890982L)));
    }

    @Override
    public void addActionButton() {
        // Offers the skills stored in the local database for the session's company and user;
        // picking one sends an add request, and this listener does not dismiss the dialog.
        DialogUtils2.showSingleChoiceDialog(((BaseActivity) mView.getActivity()), StringUtils.getText(strings.StringDecoder.decode(-308419551269606L)), mInteractor.getDataBase().getSkills(userData.getCompany().getId(), userData.getId()), new DialogUtils2.ItemSelectedListener() {
            @Override
            public void onItemSelected(Object item, AlertDialog dialog) {
                Skill skill = (Skill) item;
                sendAddSkill(skill);
            }
        });
    }

    /**
     * @inheritDoc
     */
    @Override
    public void errorService(HappyException e) {
        mView.errorService(e);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void finishLoading() {
        mView.finishLoading();
    }

    /**
     * @inheritDoc
     */
    @Override
    public void startLoading(String message, boolean showLoading) {
        // Only the message is shown, as a toast; showLoading is not read.
        mView.showToast(message);
    }
}
