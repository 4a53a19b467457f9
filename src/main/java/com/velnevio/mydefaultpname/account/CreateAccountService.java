/*
 * Creates an account on the server from the intent's name, email, client and event IDs, and parses
 * the XML reply with AccountDetailsHandler. The result is reported on the EventBus as either an
 * AccountDetailsHolder or a KeyValuePair error. The request goes to the limited-creation endpoint
 * when the event has an event code.
 */
package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CreateAccountService extends IntentService {

	public CreateAccountService() {
		super("CreateAccountService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String eventID, clientID, firstName, lastName, email, url;

		eventID = intent.getStringExtra("eventId");
		clientID = intent.getStringExtra("clientId");
		firstName = Uri.encode(intent.getStringExtra("firstName"));
		lastName = Uri.encode(intent.getStringExtra("lastName"));
		email = Uri.encode(intent.getStringExtra("email"), "@");

		// if internet connection is down, handle it
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			EventBus.getDefault().post(new KeyValuePair(getString(R.string.system_error), getString(R.string.internet_is_down)));
		}

		// Builds the conference context for this event to get its server URL and event code.
		ConferenceContext context = ConferenceContext.create(eventID);

		url = String.format("%s/app/accounts/AccountCreate2015-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s", context.getAppInfo()
				.getServerUrl(), firstName, lastName, email, clientID, eventID);
		// With an event code, the URL is rebuilt for the limited endpoint and the code is appended
		// as EventCode.
		if (StringUtils.hasText(context.getAppInfo().getEventCode())) {
			url = String.format("%s/app/accounts/AccountCreateLimited2015-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s&EventCode=%s", context
					.getAppInfo().getServerUrl(), firstName, lastName, email, clientID, eventID, context.getAppInfo().getEventCode());
		}

		// The handler collects account details and any error message while SAX parses, and is read
		// only after parsing ends.
		AccountDetailsHandler handler = new AccountDetailsHandler(getApplicationContext(), context);

		try {

			URL url2 = new URL(url);
			OkHttpClient client = EventScribeApplication.getHttpClient();
			HttpURLConnection urlConnection = new OkUrlFactory(client).open(url2);
			InputStream in = urlConnection.getInputStream();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// Do not resolve external entities from the server response
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// parser does not support these features
			}
			reader.setContentHandler(handler);
			InputSource input = new InputSource(in);
			reader.parse(input);
		} catch (Exception e) {
			// Any failure opening the connection or parsing, including a malformed URL, is
			// reported as the internet-down error and ends the call without posting account
			// details.
			EventBus.getDefault().post(new KeyValuePair(getString(R.string.system_error), getString(R.string.internet_is_down)));
			return;
		}

		AccountDetails account = handler.getAccountDetails();

		// An empty error message from the handler means success; otherwise the server's message is
		// shown under the system error title.
		if (StringUtils.isEmpty(handler.getErrorMessage())) {
			EventBus.getDefault().post(new AccountDetailsHolder(account));
		} else {
			EventBus.getDefault().post(new KeyValuePair(this.getString(R.string.system_error), handler.getErrorMessage()));
		}

	}
}
