/*
 * Builds a dashboard grid of profile option tiles, each opening a section through ProfileActions.
 * init inflates the binding, sizes the grid from the screen width and calls rebuild. bindProfile
 * swaps in a new profile and session and calls rebuild again. rebuild recomputes the visibility
 * flags in updateFlags, looks up existing tiles by view id, clears the grid and re-adds tiles in a
 * fixed order, reusing found tiles and creating the rest. Each click handler passes the tapped
 * view, cast to RelativeLayout, to the matching ProfileActions method.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserProfile;
import app.response.UserSession;

import app.wall2.ButtonFactory;
import app.wall2.ProfileActions;

import app.binding.ProfileGridBinding;

import app.util.DeviceInfo;
import app.util.StringUtils;

import display.DisplayUtils;

import strings.StringDecoder;

import profile.ProfileOptionView.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileGridView extends GridLayout {

	private Activity activity;
	private UserSession session;
	private UserProfile profile;

    //Permisos de visualizacion
	private boolean hasDataCard = false;
	private boolean hasProfileCards = false;
	private boolean hasContacts = false;
	private boolean hasIncidences = false;
	private boolean hasDocuments = false;
	private boolean hasAwards = false;
	private boolean hasScore = false;
	private boolean hasSettings = false;
	private boolean hasLabor = false;
	private boolean hasEvaluations = false;
	private boolean hasOtherEvaluations = false;
	private boolean hasProcesses = false;
	private boolean hasCategory = false;
	private boolean hasExtras = false;
	private boolean hasExpenses = false;
	private boolean hasSignature = false;

	private Context context;
	private ProfileGridBinding binding;
	/**
	 * Screen width minus 12dp, in pixels. Each tile gets cellWidth / columnCount of it.
	 */
	private int cellWidth;
	/**
	 * Either 2 or 3. It is set once in init; bindProfile does not recompute it or cellWidth.
	 */
	private int columnCount;
	private ProfileActions actions;

    /**
     * All fields are assigned before init, because init ends in rebuild, which reads profile and
     * session. The profileFragment argument is kept as actions and used by every click handler.
     */
    public ProfileGridView(Context context, Activity activity, UserProfile profile,  UserSession session, ProfileActions profileFragment) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.profile = profile;
		this.session = session;
		this.actions = profileFragment;
		init();
	}

	/**
	 * There are four cases. A set flag with no existing tile creates a new ProfileOptionView with
	 * id idLayout. A set flag with an existing tile rebinds it with opt and re-adds it; that tile
	 * keeps the listener it was built with, and listener is ignored. A clear flag with an existing
	 * tile sets it GONE and does not re-add it, so after rebuild's removeAllViews it stays out of
	 * the grid. A clear flag with no tile does nothing.
	 */
	private void addOption(ProfileOptionView optionView, boolean hasContent, int idLayout, ProfileOptionView.OptionItem opt, OnClickListener listener) {
		if (hasContent) {
			if (optionView == null) {
				addToGrid(new ProfileOptionView(this.context, idLayout, opt,
						listener));
			} else {
				optionView.setTypeOption(opt);
				addToGrid(optionView);
			}
		} else if (optionView != null) {
			optionView.setVisibility(GONE);
		}
	}

	/**
	 * Integer division sets the tile width. For example, cellWidth 1044 with 3 columns gives 348
	 * px. Tiles are appended, so the order of addOption calls is the order in the grid.
	 */
	private void addToGrid(LinearLayout optionView) {
		optionView.setLayoutParams(new ViewGroup.LayoutParams(this.cellWidth
				/ this.columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));
		binding.grid.addView(optionView);
	}


	/**
	 * Establece los permisos visibles para pintar las celdas
	 * del panel de perfil.
	 */
	private void updateFlags() {
		// For the viewer's own profile, contacts, incidences, settings and extras always show.
		// Cards and documents need a non-empty list. Score needs a positive total, a non-guest
		// profile and a session that does not hide scores. The category flag needs the company to
		// return a category for type 20.
		if (isOwnProfile()) {
			ButtonFactory buttonFactory = new ButtonFactory(this.activity, isOwnProfile());
			hasDataCard = buttonFactory.getCardButton() != null;
			hasProfileCards = profile.getCards().size() > 0;
			hasContacts = true;
			hasAwards = this.profile.isConvertiblesEnabled();
			hasIncidences = true;
            hasLabor = this.profile.isLaborEnabled();
			hasSettings = true;
			hasDocuments = this.profile.getDocuments().size() > 0;
			hasEvaluations = this.profile.isEvaluatedEnable();
			hasOtherEvaluations = this.profile.isEvaluatorEnable();
			hasProcesses = this.profile.isReviewerEnable();
			hasScore = this.profile.getScoreDetail().getTotalScore() > 0
					&& !this.profile.isGuest() && !session.isScoreHidden();
			hasCategory = session.getCompany().getCategoryByType(20) != null;
			hasExtras = true;
			hasSignature = profile.getNumSign() > 0;
			hasExpenses = profile.hasExpenses();

        } else {
			// For another user's profile, only contacts (when ButtonFactory yields at least one
			// contact button) and awards (when enabled and some are assigned) can show. Every
			// other flag is forced false so flags from an earlier bindProfile cannot carry over.
			ButtonFactory buttonFactory = new ButtonFactory(activity, isOwnProfile());
			hasContacts = buttonFactory.getContactButtons(this.profile.getUserInfo()).size() > 0;
			hasAwards = this.profile.isConvertiblesEnabled() && this.profile.hasAssignedAwards();

			hasDataCard = false;
			hasLabor = false;
			hasIncidences = false;
			hasSettings = false;
			hasDocuments = false;
			hasScore = false;
			hasProfileCards = false;
			hasEvaluations = false;
			hasOtherEvaluations = false;
			hasProcesses = false;
			hasCategory = false;
			hasExtras = false;
			hasSignature = false;
			hasExpenses = false;
		}
	}

	private void rebuild() {
		updateFlags();

		// Existing tiles are looked up before removeAllViews so they can be reused. findCell
		// returns null for absent ids, as on the first rebuild from init, and addOption then
		// creates the tile. These ids must match the idLayout values passed to addOption below.
		ProfileOptionView hoursOptionView = (ProfileOptionView) findCell(211);
		ProfileOptionView profilecardsOptionView = (ProfileOptionView) findCell(208);
		ProfileOptionView personalDataOptionView = (ProfileOptionView) findCell(200);
		ProfileOptionView awardsOptionView = (ProfileOptionView) findCell(209);
		ProfileOptionView incidencesOptionView = (ProfileOptionView) findCell(201);
		ProfileOptionView documentsOptionView = (ProfileOptionView) findCell(202);
		ProfileOptionView processOptionView = (ProfileOptionView) findCell(212);
		ProfileOptionView vacationsOptionView = (ProfileOptionView) findCell(205);
		ProfileOptionView myEvaluationsOptionView = (ProfileOptionView) findCell(206);
		ProfileOptionView otherEvaluationsOptionView = (ProfileOptionView) findCell(207);
		ProfileOptionView otherProcessOptionView = (ProfileOptionView) findCell(210);
		ProfileOptionView scoreOptionView = (ProfileOptionView) findCell(203);
		ProfileOptionView settingsOptionView = (ProfileOptionView) findCell(204);
		ProfileOptionView signatureOptionView = (ProfileOptionView) findCell(213);
		ProfileOptionView expensesOptionView = (ProfileOptionView) findCell(214);

		// Holds one entry per external content item, in getExternalContent order, and entries may
		// be null. The later loop pairs entries with content by index, so both must follow the
		// same list.
		List<ProfileOptionView> extraOptionsView = new ArrayList<>();
		for (ExternalContent content : profile.getExternalContent()) {
			ProfileOptionView contentView = (ProfileOptionView) findCell(
					toViewId(content.getId()));
			extraOptionsView.add(contentView);
		}

		// Detaches every tile, so only tiles that addOption re-adds below end up in the grid.
		binding.grid.removeAllViews();

        // The hours tile is shown by hasDataCard, which is true only when ButtonFactory yields a
        // card button on the viewer's own profile.
        addOption(hoursOptionView, this.hasDataCard, 211, new OptionItem(StringUtils.translate(StringDecoder.decode(-177534717891302L)),
                String.valueOf(R.drawable.profile_dashboard_hours),
                new int[]{AppUtils.primaryColor,
                        ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150)}),
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onHoursClick(view);
                    }
                });

		// With exactly one card, the tile shows that card's name. With zero or several cards it
		// shows a translated label. With zero cards the tile is hidden anyway, because
		// hasProfileCards is false.
		String cardOptionText;
		if (this.profile.getCards().size() == 1) {
			cardOptionText = this.profile.getCards().size() > 0 ? ((ProfileCard) this.profile
					.getCards().get(0)).getName() : StringDecoder.decode(-177577667564262L);

		} else {
			cardOptionText = StringUtils.translate(StringDecoder.decode(-177581962531558L));
		}
		addOption(profilecardsOptionView, this.hasProfileCards, 208,
				new OptionItem(
                        cardOptionText,
						String.valueOf(R.drawable.profile_dashboard_card),
						new int[] { AppUtils.primaryColor,
								ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) { onProfileCardClick(view); }
				});

		addOption(
				personalDataOptionView,
				this.hasContacts,
				200,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-177620617237222L)),
						String.valueOf(R.drawable.profile_dashboard_contact),
						new int[] { getResources().getColor(
								R.color.profile_personal_data_1), getResources()
								.getColor(R.color.profile_personal_data_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onPersonalDataClick(view);
					}
				});

		addOption(awardsOptionView, this.hasAwards, 209, new OptionItem(StringUtils.translate(StringDecoder.decode(-177672156844774L)),
				String.valueOf(R.drawable.profile_dashboard_awards),
				new int[] {
						getResources().getColor(R.color.profile_awards_1),
						getResources().getColor(R.color.profile_awards_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onAwardsClick(view);
					}
				});

		addOption(incidencesOptionView, this.hasIncidences, 201,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-177736581354214L)),
						String.valueOf(R.drawable.profile_dashboard_incidences),
						new int[] {
								getResources().getColor(R.color.profile_incidences_1),
								getResources().getColor(R.color.profile_incidences_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onIncidencesClick(view);
					}
				});

		addOption(signatureOptionView, this.hasSignature, 213, new OptionItem(StringUtils.translate(StringDecoder.decode(-177775236059878L)),
						String.valueOf(R.drawable.profile_dashboard_signature),
						new int[] {
								getResources().getColor(R.color.profile_signature_1),
								getResources().getColor(R.color.profile_signature_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onSignatureClick(view);
					}
				});

		addOption(expensesOptionView, this.hasExpenses, 214, new OptionItem(StringUtils.translate(StringDecoder.decode(-177835365602022L)),
						String.valueOf(R.drawable.profile_dashboard_expenses),
						new int[] {
								getResources().getColor(R.color.profile_expenses_1),
								getResources().getColor(R.color.profile_expenses_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onExpensesClick(view);
					}
				});

		addOption(
				documentsOptionView,
				this.hasDocuments,
				202,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-177899790111462L)),
						String.valueOf(R.drawable.profile_dashboard_documents),
						new int[] {
								getResources().getColor(R.color.profile_documents_1),
								getResources().getColor(R.color.profile_documents_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onDocumentsClick(view);
					}
				});

		// The process tile is controlled by hasCategory. hasProcesses controls the other-process
		// tile at id 210.
		addOption(processOptionView, this.hasCategory, 212,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-177955624686310L)),
						String.valueOf(R.drawable.profile_dashboard_process),
						new int[] { AppUtils.primaryColor,
								ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onProcessClick(view);
					}
				});

		addOption(vacationsOptionView, this.hasLabor, 205,
                new OptionItem(StringUtils.translate(StringDecoder.decode(-178011459261158L)),
                        String.valueOf(R.drawable.profile_dashboard_labor),
                        new int[] {
                                getResources().getColor(
                                        R.color.vacations_1),
                                getResources().getColor(
                                        R.color.vacations_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onLaborClick(view);
					}
				});

		addOption(myEvaluationsOptionView, this.hasEvaluations, 206,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-178075883770598L)),
						String.valueOf(R.drawable.profile_dashboard_evaluations),
						new int[] {
								getResources().getColor(
										R.color.my_evaluations_1),
								getResources().getColor(
										R.color.my_evaluations_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onMyEvaluationsClick(view);
					}
				});

		addOption(otherEvaluationsOptionView, this.hasOtherEvaluations, 207,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-178140308280038L)),
						String.valueOf(R.drawable.profile_dashboard_evaluations),
						new int[] {
								getResources().getColor(R.color.other_evaluations_1),
								getResources().getColor(R.color.other_evaluations_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onOtherEvaluationsClick(view);
					}
				});

		addOption(otherProcessOptionView, this.hasProcesses, 210,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-178243387495142L)),
						String.valueOf(R.drawable.profile_dashboard_evaluations),
						new int[] {
								getResources().getColor(R.color.other_evaluations_1),
								getResources().getColor(R.color.other_evaluations_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onOtherProcessClick(view);

					}
				});

		addOption(scoreOptionView, this.hasScore, 203,
				new OptionItem(StringUtils.translate(StringDecoder.decode(-178324991873766L)),
						String.valueOf(R.drawable.profile_dashboard_score),
						new int[] {
								getResources().getColor(R.color.profile_score_1),
								getResources().getColor(R.color.profile_score_2) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onScoreClick(view);
					}
				});

		//EXTERNAL CONTENT
		for (int i =0; i < extraOptionsView.size(); i++) {
			final ExternalContent content = profile.getExternalContent().get(i);
			addOption(extraOptionsView.get(i), this.hasExtras, toViewId(content.getId()),
					new OptionItem(
							content.getName(), content.getIcon(),
							new int[] { AppUtils.primaryColor,
									ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150) }),
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							onExternalContentClick(content, view);
						}
					});
		}

		// Settings is added last, after every external content tile.
		addOption(settingsOptionView, this.hasSettings, 204, new OptionItem(StringUtils.translate(StringDecoder.decode(-178367941546726L)),
                String.valueOf(R.drawable.profile_dashboard_settings),
                new int[] { AppUtils.primaryColor,
                        ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150) }),
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						onSettingsClick(view);
					}
				});
    }

	/**
	 * binding must exist before rebuild, which reads binding.grid. The inflater comes from a
	 * system service looked up by a decoded name and is cast to LayoutInflater.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-177465998414566L));
        binding = ProfileGridBinding.inflate(inflater, this, true);

		// For example, if the screen is 1080 px wide and dpToPx(12) returns 36, cellWidth is 1044.
		this.cellWidth = DisplayUtils.getScreenWidth(this.context)
				- DeviceInfo.dpToPx(12);
		this.columnCount = getNumColumns();
		binding.grid
				.setColumnCount(this.columnCount);
		binding.grid.setRowCount(2);

		rebuild();
	}

	/**
	 * Refreshes only the flags and tiles; the column count and cell width from init stay. Reused
	 * tiles keep their original listeners, which still call through the same actions field.
	 */
	public void bindProfile(UserProfile profile, UserSession session) {
		this.profile = profile;
		this.session = session;
		rebuild();
	}
	
	/**
	 * Every handler casts the view to RelativeLayout. ProfileOptionView attaches the listener to
	 * its container, so that container must be a RelativeLayout or the cast throws
	 * ClassCastException.
	 */
	private void onAwardsClick(View view) {
		actions.openAwards((RelativeLayout) view);
	}

	private void onDocumentsClick(View view) {
		actions.openDocuments((RelativeLayout) view);
	}

	private void onExpensesClick(View view) {
		actions.openExpenses((RelativeLayout) view);
	}

	private void onExternalContentClick(ExternalContent content, View view) {
		actions.openExternalContent((RelativeLayout)view, content);
	}

	private void onHoursClick(View view) { actions.openHours((RelativeLayout) view); }

	private void onIncidencesClick(View view) {
		actions.openIncidences((RelativeLayout) view);
	}

	private void onLaborClick(View view) {
		actions.openLabor((RelativeLayout) view);
	}

	private void onMyEvaluationsClick(View view) {
		actions.openMyEvaluations((RelativeLayout) view);
	}

	private void onOtherEvaluationsClick(View view) {
		actions.openOtherEvaluations((RelativeLayout)view);
	}

	private void onOtherProcessClick(View view) {
		actions.openOtherProcesses((RelativeLayout) view);
	}

	private void onProcessClick(View view) {
		actions.openProcesses((RelativeLayout) view);

	}

	private void onProfileCardClick(View view) {
		actions.openProfileCards((RelativeLayout) view);
	}

	private void onPersonalDataClick(View view) {
		actions.openPersonalData((RelativeLayout) view);
	}
	
	private void onScoreClick(View view) {
		actions.openScore((RelativeLayout) view);
	}

	private void onSettingsClick(View view) {
		actions.openSettings((RelativeLayout) view);
	}

	private void onSignatureClick(View view) {
		actions.openSignatures((RelativeLayout) view);
	}

	/**
	 * The result is 2 when the screen width is at most dpToPx(350), otherwise 3. For example, 1080
	 * px against a threshold of 1050 gives 3.
	 */
	private int getNumColumns() {
		return DisplayUtils.getScreenWidth(this.context) <= DeviceInfo.dpToPx(350) ? 2
				: 3;
	}

	/**
	 * Searches the grid's view hierarchy and returns null when no view has the id. rebuild then
	 * casts the result to ProfileOptionView, so any view with that id must be one.
	 */
	private LinearLayout findCell(int id) {
		return (LinearLayout) binding.grid.findViewById(id);
	}

	// External content ids are offset so they do not collide with the fixed option ids
	private int toViewId(String id) {
		// Parses the id as a base-10 int, so a non-numeric id throws NumberFormatException out of
		// rebuild. For example, "7" gives the view id 10007.
		return Integer.parseInt(id) + 10000;
	}

	private boolean isOwnProfile() {
		// Uses equals on the session id, so session.getId() must not be null. updateFlags calls
		// this on every rebuild.
		return session.getId().equals(profile.getId());
	}



}
