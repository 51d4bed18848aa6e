/*
 * Page size shared by the gossip lists; the related list sends it as pageSize in every list
 * request.
 */
package com.garlara.secret.module.gossip;

public class GossipConstants {

    public static final int pageSize = 15;
}
