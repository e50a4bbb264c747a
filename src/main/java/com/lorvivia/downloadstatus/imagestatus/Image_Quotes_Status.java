/*
 * Shows a two-column grid of quote image statuses built from a remote JSON list. Once the view
 * exists, onViewCreated sets up the grid and sends a Volley POST with no body. The success
 * listener rebuilds two string lists from each object's "url" and "aurl" fields, copies them into
 * arrays and hands both to a new Adapter_All_ImageStatus. The error listener only hides the
 * spinner and shows a toast. The lists and arrays are fields that each response refills.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lorvivia.downloadstatus.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.Volley;

public class Image_Quotes_Status extends Fragment {
    public RecyclerView viewPager;
    public String url = "https://images.example/imagestatus/quotes_imagestatus.php";
    /**
     * Holds each object's "url" value in the order the loop in onResponse reads them;
     * stringArrayList2 gets the "aurl" values in the same pass.
     */
    public ArrayList<String> stringArrayList1 = new ArrayList<>();
    public ArrayList<String> stringArrayList2 = new ArrayList<>();
    public String item1[], item2[];
    public ProgressBar progressBar;

    public Image_Quotes_Status() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout; the views inside it are looked up in onViewCreated, which runs
     * after this returns the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_imagestatus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progress_bar);
        viewPager = view.findViewById(R.id.viewPager);
        // Two columns that scroll vertically; the staggered layout packs items of different
        // heights without forcing equal rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        viewPager.setLayoutManager(staggeredGridLayoutManager);

        // Volley delivers both listeners on the main thread, so they can touch the views directly.
        // A new request queue is made each time the view is created.
        Volley.newRequestQueue(getContext()).add(new JsonArrayRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared first so that a repeated response replaces the lists rather than
                        // appending to them.
                        stringArrayList1.clear();
                        stringArrayList2.clear();

                        // Walks the array from last to first, so the grid shows the objects in
                        // reverse: with three objects the order is index 2, then 1, then 0.
                        for (int i = response.length() - 1; i > -1; i--) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = response.getJSONObject(i);
                                stringArrayList1.add(jsonObject.getString("url"));
                                stringArrayList2.add(jsonObject.getString("aurl"));
                                // The spinner goes away after the first object that parses; if the
                                // array is empty or no object parses, it stays visible while an
                                // empty adapter is set.
                                progressBar.setVisibility(View.GONE);

                            } catch (JSONException e) {
                                // An object missing a key is logged, and the loop moves on to the
                                // next lower index.
                                e.printStackTrace();
                            }
                        }
                        // Copied into sized arrays because the adapter takes String arrays; item1
                        // and item2 are replaced on every response.
                        item1 = stringArrayList1.toArray(new String[stringArrayList1.size()]);
                        item2 = stringArrayList2.toArray(new String[stringArrayList2.size()]);
                        Adapter_All_ImageStatus adapterBasic = new Adapter_All_ImageStatus(getContext(), item1, item2);
                        viewPager.setAdapter(adapterBasic);
                    }
                }, new Response.ErrorListener() {
            // A failure hides the spinner and says so; no adapter is set.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(progressBar.getContext(), "Status Not Loaded", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
