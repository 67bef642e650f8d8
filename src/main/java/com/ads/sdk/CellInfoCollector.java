/*
 * Builds a JSON array describing the cell towers the device can see, with one object per distinct
 * cell, and picks once which way of reading them to use. On API 23 and later the shared INSTANCE
 * is the subclass that reads getAllCellInfo and writes fields for each radio technology. Below
 * that it is the base class, which reads the neighbouring-cell list. Both return null for a null
 * context and an empty array when the list is null or permission is refused, and both skip any
 * single entry whose reading throws.
 */
package com.ads.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoCollector {
    /**
     * Chosen once when the class is initialised, so every caller shares one collector; neither
     * collector has fields, and each call builds its own dedup list and result array.
     */
    public static final NeighboringCellCollector INSTANCE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new CellInfoApi23Collector() : new NeighboringCellCollector();

    public static class NeighboringCellCollector {

        public JSONArray collect(Context context) {
            if (context == null) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
            List<NeighboringCellInfo> neighboringCells;
            List<Integer> seenCellIds;
            int i;
            JSONArray result = new JSONArray();
            try {
                // A refused permission surfaces as a SecurityException, which the catch below
                // turns into an empty array instead of a failure.
                neighboringCells = telephonyManager.getNeighboringCellInfo();
                seenCellIds = new ArrayList();
                if (neighboringCells == null) {
                    return result;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                return result;
            }
            for (i = 0; i < neighboringCells.size(); i++) {
                try {
                    NeighboringCellInfo cellInfo = neighboringCells.get(i);
                    // Duplicates are judged by cell ID alone: for IDs 10, 10, 7 the second 10 is
                    // dropped and two objects are returned, even if its lac or rssi differ.
                    if (!seenCellIds.contains(cellInfo.getCid())) {
                        JSONObject cellJson = new JSONObject();
                        cellJson.put("cellId", cellInfo.getCid());
                        cellJson.put("lac", cellInfo.getLac());
                        cellJson.put("rssi", cellInfo.getRssi());
                        cellJson.put("psc", cellInfo.getPsc());
                        cellJson.put("networktype", cellInfo.getNetworkType());
                        // The ID is recorded only after every put has succeeded, so an entry that
                        // throws partway does not block a later entry with the same ID.
                        seenCellIds.add(cellInfo.getCid());
                        result.put(cellJson);
                    }
                } catch (Exception e) {
                    // A failure on one entry only skips that entry, and the loop goes on to the
                    // next index.
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static class CellInfoApi23Collector extends NeighboringCellCollector {
        /**
         * Does not call the base version, so on these devices the neighbouring-cell list is never
         * read and the result comes only from getAllCellInfo.
         */
        @Override
        public JSONArray collect(Context context) {
            CellIdentityGsm cellIdentityGsm;
            CellSignalStrengthGsm signalStrengthGsm;

            CellIdentityLte cellIdentityLte;
            CellSignalStrengthLte signalStrengthLte;

            CellIdentityWcdma cellIdentityWcdma;
            CellSignalStrengthWcdma signalStrengthWcdma;

            CellIdentityCdma cellIdentityCdma;
            CellSignalStrengthCdma signalStrengthCdma;

            if (context == null) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
            JSONArray result = new JSONArray();
            try {
                List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
                // Holds CellIdentity objects of every technology together. contains relies on each
                // identity's equals, so an identity repeated in the list is written once, and
                // identities of different technologies never match.
                ArrayList seenIdentities = new ArrayList();
                if (cellInfos == null) {
                    return result;
                }
                for (int k = 0; k < cellInfos.size(); k++) {
                    try {
                        CellInfo cellInfo = cellInfos.get(k);
                        // Only the four technologies below are handled; any other CellInfo subtype
                        // matches no branch and adds nothing to the result.
                        if ((cellInfo instanceof CellInfoGsm)) {
                            signalStrengthGsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
                            if (!seenIdentities.contains(cellIdentityGsm)) {
                                JSONObject cellJson = new JSONObject();
                                cellJson.put("cellId", cellIdentityGsm.getCid());
                                cellJson.put("lac", cellIdentityGsm.getLac());
                                cellJson.put("dbm", signalStrengthGsm.getDbm());
                                cellJson.put("mcc", cellIdentityGsm.getMcc());
                                cellJson.put("mnc", cellIdentityGsm.getMnc());
                                result.put(cellJson);
                                seenIdentities.add(cellIdentityGsm);
                            }
                        } else if ((cellInfo instanceof CellInfoLte)) {
                            signalStrengthLte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                            cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                            if (!seenIdentities.contains(cellIdentityLte)) {
                                JSONObject cellJson = new JSONObject();
                                cellJson.put("cellId", cellIdentityLte.getCi());
                                // LTE cells report their area code under tac where GSM and WCDMA
                                // use lac, so readers of the array must check which key is
                                // present.
                                cellJson.put("tac", cellIdentityLte.getTac());
                                cellJson.put("dbm", signalStrengthLte.getDbm());
                                cellJson.put("mcc", cellIdentityLte.getMcc());
                                cellJson.put("mnc", cellIdentityLte.getMnc());
                                result.put(cellJson);
                                seenIdentities.add(cellIdentityLte);
                            }
                        } else if ((cellInfo instanceof CellInfoWcdma)) {
                            signalStrengthWcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                            cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
                            if (!seenIdentities.contains(cellIdentityWcdma)) {
                                JSONObject cellJson = new JSONObject();
                                cellJson.put("cellId", cellIdentityWcdma.getCid());
                                cellJson.put("lac", cellIdentityWcdma.getLac());
                                cellJson.put("dbm", signalStrengthWcdma.getDbm());
                                cellJson.put("psc", cellIdentityWcdma.getPsc());
                                cellJson.put("mcc", cellIdentityWcdma.getMcc());
                                cellJson.put("mnc", cellIdentityWcdma.getMnc());
                                result.put(cellJson);
                                seenIdentities.add(cellIdentityWcdma);
                            }
                        } else if ((cellInfo instanceof CellInfoCdma)) {
                            signalStrengthCdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            cellIdentityCdma = ((CellInfoCdma) cellInfo).getCellIdentity();
                            if (!seenIdentities.contains(cellIdentityCdma)) {
                                JSONObject cellJson = new JSONObject();
                                // CDMA objects carry nid, sid, bid and dbm instead of cellId, lac,
                                // mcc and mnc, so the array can hold objects of different shapes.
                                cellJson.put("nid", cellIdentityCdma.getNetworkId());
                                cellJson.put("sid", cellIdentityCdma.getSystemId());
                                cellJson.put("bid", cellIdentityCdma.getBasestationId());
                                cellJson.put("dbm", signalStrengthCdma.getDbm());
                                result.put(cellJson);
                                seenIdentities.add(cellIdentityCdma);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e) {
                // Only a SecurityException from getAllCellInfo can reach this handler, because
                // each entry's exceptions are caught inside the loop, so the returned array is
                // still empty here.
                e.printStackTrace();
                return result;
            }
            return result;
        }
    }
}
