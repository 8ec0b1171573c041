/*
 * Shows a sports category screen whose cricket card, when tapped, fetches cricket matches from a
 * web API and lists them as cards. onCreateView inflates the layout and sets a click listener on
 * the cricket card only. clicked_cricket posts the request, hides the category panel while it
 * runs, parses the JSON reply into Match_model rows in arrayList, and then calls setData, which
 * binds those rows to the RecyclerView. arrayList is shared between the reply handler and setData,
 * and the category panel comes back on every path that ends without a list.
 */
package in.raldaza.dimagseEleven.FragmentCollection;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import dmax.dialog.SpotsDialog;

import in.raldaza.dimagseEleven.R;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.Match_model;

import java.util.ArrayList;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    CardView card_cricket, card_football, card_nba;
    LinearLayout category_layout;
    RecyclerView recyclerView;
    AlertDialog progressDialog;
    /**
     * Rows parsed from the latest successful reply. The fragment instance keeps this list when its
     * view is rebuilt, which is why onCreateView clears it.
     */
    ArrayList<Match_model>arrayList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout_* attributes on the root element are not
        // resolved against the container.
        View view=inflater.inflate(R.layout.fragment_home,null);
        // Spinner that onStart shows for each request; success and failure both dismiss it.
        progressDialog = new SpotsDialog(getActivity(),R.style.Custom);
        card_cricket=view.findViewById(R.id.card_cricket);
        card_football=view.findViewById(R.id.card_football);
        card_nba=view.findViewById(R.id.card_kabaddi); // card_nba and kabbadi is same

        category_layout=view.findViewById(R.id.home_category);
        recyclerView=view.findViewById(R.id.recyclerview_match);
        // A one-column grid, which lays the cards out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        // Each new view starts with no rows, so a list from an earlier view is not carried over,
        // and nothing is drawn until a reply arrives.
        arrayList.clear();
        card_cricket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked_cricket();
            }
        });
        return view;
    }

    /**
     * Each tap builds a new client and posts with no parameters. Rows from the reply replace those
     * in arrayList.
     */
    private void clicked_cricket() {
        AsyncHttpClient client=new AsyncHttpClient();
        // 25000 ms, or 25 seconds, before the request gives up and ends in onFailure.
        client.setTimeout(25000);
        client.post(CommonString.Cricket_Match_API,new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
                // The categories stay hidden until a reply with no list, a JSON error or a network
                // failure restores them.
                category_layout.setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Dismissed before the isAdded check, so the spinner comes down even when the
                // fragment has already left.
                progressDialog.dismiss();
                if (!isAdded()) return; // left before the reply came; its context is gone
                try {
                    // The reply must be an object with a boolean Status, a data array when Status
                    // is true, and a Message string when it is false. A body that is not JSON, or
                    // a missing key, throws JSONException.
                    JSONObject jsonObject=new JSONObject(new String(responseBody));
                    boolean status=jsonObject.getBoolean("Status");
                    if(status){
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        // Cleared only once a list has arrived, so a false or unparsable reply
                        // leaves the previous rows in place.
                        arrayList.clear();
                        // getString throws JSONException when a key is missing. That jumps to the
                        // catch below, and rows added before it stay in arrayList until the next
                        // reply with a list.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject object=jsonArray.getJSONObject(i);
                            String id=object.getString("id");
                            String name=object.getString("name");
                            String team1=object.getString("team1");
                            String team2=object.getString("team2");
                            String team_image1=object.getString("team_image1");
                            String team_image2=object.getString("team_image2");
                            String match_date=object.getString("match_date");
                            String match_time=object.getString("match_time");
                            String details=object.getString("details");
                            String type=object.getString("type");
                            String create_date=object.getString("create_date");
                            // The match_time_set key fills the last constructor slot, which this
                            // code names match_time_verify.
                            String match_time_verify=object.getString("match_time_set");

                            Match_model model=new Match_model(id,name,team1,team2,team_image1,team_image2,match_date,match_time,details,type,create_date,match_time_verify);
                            arrayList.add(model);

                        }
                        // Rebuilds the adapter over the whole list. An empty data array also
                        // reaches this call, and then it only produces the no-match toast.
                        setData(0);
                    } else {
                        // On Status false the server's Message is shown and the categories return.
                        // If Message is absent, getString throws before the next line, and the
                        // catch restores the categories instead.
                        Toast.makeText(getActivity(), jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                        category_layout.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    category_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Not guarded by isAdded. It only touches the dialog and the layout that this
                // fragment already holds.
                progressDialog.dismiss();
                error.printStackTrace();
                category_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates a new SlimAdapter on each call. The adapter binds every Match_model to a match_card
     * with both team names, the match name and the two team logos loaded by Picasso. It then
     * attaches to recyclerView in place of any earlier adapter and receives arrayList.
     */
    private void setData(int i) {
        // The toast is only a notice: the empty list is still attached, so any old cards
        // disappear.
        if(arrayList.size()<1){
            Toast.makeText(getActivity(), "No Match Available", Toast.LENGTH_SHORT).show();
        }
        SlimAdapter.create().register(R.layout.match_card, new SlimInjector<Match_model>() {
            @Override
            public void onInject(Match_model data, IViewInjector injector) {
                injector.text(R.id.team1_name,data.getTeam1())
                        .text(R.id.team2_name,data.getTeam2())
                        .text(R.id.textview_match_name,data.getName());
                Picasso.get().load(data.getTeam_image1()).into((ImageView) injector.findViewById(R.id.img_first));
                Picasso.get().load(data.getTeam_image2()).into((ImageView) injector.findViewById(R.id.img_second));

            }
        }).attachTo(recyclerView).updateData(arrayList);
    }


}
