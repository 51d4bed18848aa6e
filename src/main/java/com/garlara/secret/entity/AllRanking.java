/*
 * Groups five ranking lists of Ranking entries, one for each ranking kind, behind plain getters
 * and setters. The inner class AAA holds string fields under four of the same names, all but
 * faceScoreRanking, with no link to the lists of the outer object.
 */
package com.garlara.secret.entity;

import java.util.List;

public class AllRanking
{
	private List<Ranking> faceScoreRanking;

	private List<Ranking> pairRanking;

	private List<Ranking> scRanking;

	private List<Ranking> scSponsorRanking;

	private List<Ranking> userRanking;

	public List<Ranking> getFaceScoreRanking()
	{
		return faceScoreRanking;
	}

	public void setFaceScoreRanking(List<Ranking> faceScoreRanking)
	{
		this.faceScoreRanking = faceScoreRanking;
	}

	public List<Ranking> getPairRanking()
	{
		return pairRanking;
	}

	public void setPairRanking(List<Ranking> pairRanking)
	{
		this.pairRanking = pairRanking;
	}

	public List<Ranking> getScRanking()
	{
		return scRanking;
	}

	public void setScRanking(List<Ranking> scRanking)
	{
		this.scRanking = scRanking;
	}

	public List<Ranking> getScSponsorRanking()
	{
		return scSponsorRanking;
	}

	public void setScSponsorRanking(List<Ranking> scSponsorRanking)
	{
		this.scSponsorRanking = scSponsorRanking;
	}

	public List<Ranking> getUserRanking()
	{
		return userRanking;
	}

	public void setUserRanking(List<Ranking> userRanking)
	{
		this.userRanking = userRanking;
	}

    /**
     * AAA is a non-static inner class, so creating one needs an enclosing AllRanking instance; its
     * strings are separate from the outer lists of the same names.
     */
    public class AAA {
		private String pairRanking;

		private String scRanking;

		private String scSponsorRanking;

		public String getPairRanking()
		{
			return pairRanking;
		}

		public void setPairRanking(String pairRanking)
		{
			this.pairRanking = pairRanking;
		}

		public String getScRanking()
		{
			return scRanking;
		}

		public void setScRanking(String scRanking)
		{
			this.scRanking = scRanking;
		}

		public String getScSponsorRanking()
		{
			return scSponsorRanking;
		}

		public void setScSponsorRanking(String scSponsorRanking)
		{
			this.scSponsorRanking = scSponsorRanking;
		}

        /**
         * Declared after the methods, but it is an ordinary field like the other three.
         */
        private String userRanking;

        public String getUserRanking() {
            return userRanking;
        }

        public void setUserRanking(String userRanking) {
            this.userRanking = userRanking;
        }
    }

}
