package app.legal;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.documents.DocumentOpener;
import app.session2.SessionManager;
import app.util.StringUtils;

import strings.StringDecoder;

/**
 * Walks the user through one or more legal texts, recording an accept or decline for each one.
 */
public class LegalPresenter implements LegalView {

	private final LegalDetailView view;
	private final LegalRepository model;
	private int legalType;
	private SessionManager loader;
	private ArrayList<Legal> legals = new ArrayList<>();
	int index = 0;
	private int selectedId = -1;
	private boolean required = true;
	private boolean pendingAccept = false;
	private boolean accepted = false;
	private Legal currentLegal;
	private boolean documentOpened = false;
	private LegalResponse legalResponse;

	public LegalPresenter(LegalDetailView view) {

		this.view = view;
		model = new LegalModel(view.getContext());
		model.setPresenter(this);
	}

	/**
	 * Index is pre-incremented, so the title is taken from the next legal; past the last one the
	 * flow finishes.
	 */
	private void advance() {
		if (++index < legals.size()) {
			view.showTitle(currentTitle(), isFirstLegal());
			pendingAccept = false;
			currentLegal = legals.get(index);
			view.showLegalContent(currentLegal, required);
		} else {
			view.showFinished();
		}
	}

	/**
	 * With more than one legal the title carries a position, e.g. index 1 of 3 appends a counter
	 * built from 2 and 3.
	 */
	private String currentTitle() {
		return legals.size() > 1
				? legals.get(index).getTitle() + StringDecoder.decode(-524215888089830L) + (index + 1) + StringDecoder.decode(-524228772991718L) + legals.size()
				+ StringDecoder.decode(-524237362926310L)
				: legals.get(index).getTitle();
	}

	private void checkNegative() {
		// A negative question on a non-mandatory screen only shows a dialog and does not submit;
		// otherwise accepted submits and declined shows the decline view.
		if (!TextUtils.isEmpty(currentLegal.getQuestionNegative()) && !view.isMandatory()) {
			if (!TextUtils.isEmpty(currentLegal.getQuestionNegative())) {
				view.showDialog(StringUtils.orEmpty(StringDecoder.decode(-524404866650854L)), StringUtils.orEmpty(StringDecoder.decode(-524439226389222L)));
			}
		} else {
			if (accepted) {
				onAccepted();
			} else {
				view.showDecline(currentLegal);
			}
		}
	}

	@Override public void showLoading() {
		if (model.getUserData() != null) {
			loader = new SessionManager(view.getActivity());
			// type 10 loads a single text instead of the list of legals
			if (legalType == 10) {
				model.loadLegal();
			} else {
				if (legals.size() > 0) {
					view.showTitle(currentTitle(), isFirstLegal());
					pendingAccept = false;
					currentLegal = legals.get(index);
					view.showLegalContent(currentLegal, required);

				} else {
					// With no legals passed in, the list is requested from the server using
					// selectedId.
					model.declineLegal(selectedId);
				}
			}
		} else {
			if (legalType == 10) {
				model.loadLegal();
			}
		}
	}

	@Override public void handleIntent(Intent intent) {
		if (intent.hasExtra(StringDecoder.decode(-523919535346406L))) {
			// Unchecked cast: the extra must hold an ArrayList of Legal.
			legals = (ArrayList<Legal>) intent.getSerializableExtra(StringDecoder.decode(-523945305150182L));
		}
		if (intent.hasExtra(StringDecoder.decode(-523971074953958L))) {
			selectedId = intent.getIntExtra(StringDecoder.decode(-524014024626918L), -1);
			legalResponse = (LegalResponse) intent.getSerializableExtra(StringDecoder.decode(-524056974299878L));
			required = intent.getBooleanExtra(StringDecoder.decode(-524121398809318L), false);
		}
		legalType = intent.getIntExtra(StringDecoder.decode(-524168643449574L), 0);
	}


	@Override public void onAccepted() {
		if (accepted) {
			currentLegal.setAccepted(1);
		} else {
			currentLegal.setAccepted(0);
		}

		// The local flag is set before the request so onContinue can check it when the reply
		// arrives.
		model.acceptLegal(currentLegal.getId(), accepted);
	}

	@Override public void onNext() {
		if (required) {
			if (pendingAccept) {
				// When an answer is still pending and it matches the stored state, a dialog is
				// shown instead of submitting.
				if (currentLegal.isAccepted() == accepted) {
					view.showDialog(StringUtils.orEmpty(StringDecoder.decode(-524245952860902L)), StringUtils.orEmpty(StringDecoder.decode(-524280312599270L)));
				} else {
					checkNegative();
				}
			} else {
				checkNegative();
			}
		} else {
			checkNegative();
		}
	}

	@Override public void openDocument() {
		documentOpened = true;
		new DocumentOpener(view.getActivity()).openUrl(currentLegal.getDocumentUrl());
	}

	/**
	 * Only answer 2 sets accepted to false while showing the accepted view; any other checked
	 * answer sets it true with the rejected view. Unchecking always clears it.
	 */
	@Override public void onAnswer(int answer, boolean isChecked) {
		if (isChecked) {
			if (answer == 2) {
				setAccepted(false);
				view.showAccepted();
			} else {
				setAccepted(true);
				view.showRejected();
			}
		} else {
			setAccepted(false);
		}
		// The document state is shown until the linked document has been opened once.
		if (!TextUtils.isEmpty(currentLegal.getDocumentUrl()) && !documentOpened) {
			view.showDocumentState(answer);
		}
	}

	@Override public void onContinue() {
		// A mandatory legal left unaccepted sends the user back through login instead of
		// advancing.
		if (currentLegal.isMandatory()) {
			if (currentLegal.isAccepted()) {
				if (isFirstLegal()) {
					view.showFinished();
				} else {
					advance();
				}
			} else {
				loader.resolveLogin();
			}
		} else {
			if (isFirstLegal()) {
				view.showFinished();
			} else {
				advance();
			}
		}

	}

	@Override public void showTitle(String value) {
		view.showTitle(StringUtils.orEmpty(StringDecoder.decode(-524349032076006L)), isFirstLegal());
		view.showMessage(value);
	}

	/**
	 * Each loaded legal is appended; the title always comes from the first.
	 */
	@Override public void showLegal(Legal legal) {
		if (legal != null) {
			legals.add(legal);
			view.showTitle(legals.get(0).getTitle(), isFirstLegal());
			currentLegal = legal;
			if (required) {
				pendingAccept = true;
			} else {
				// Outside the required flow the stored answer is copied from legalResponse, which
				// must have been set by handleIntent.
				legals.get(0).setAccepted(legalResponse.getAccepted());
				pendingAccept = false;
			}
			view.showLegalContent(currentLegal, required);

		}
	}

	@Override public void errorService(HappyException exception) {
		view.errorService(exception);
	}

	@Override public void finishLoading() {
		view.finishLoading();
	}

	@Override public boolean isFirstLegal() {
		// A selected id or type 10 means a single-legal flow, which ends after one answer.
		return selectedId != -1 || legalType == 10;
	}


	@Override public SessionManager getPresenterState() {
		return loader;
	}

	@Override public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}

	@Override public void startLoading(String message, boolean transparent) {
		view.showToast(message);
	}


}
