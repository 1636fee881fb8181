/*
 * Models a lecturer's home page: avatar, name, style text, introduction and the subjects taught,
 * each subject carrying the name of its theme. A theme name is reached by
 * getTeacherSubjectEntities(), then getSubjectEntity(), then getThemeEntity(), then getName(). The
 * list getter never returns null, but the two object getters can, so each step after the list
 * needs a null check. String getters return "" for null or empty values.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 讲师主页
public class TeacherContentEntity {

    private String headport;
    private String name;
    private String style;
    private String introduce;
    private List<TeacherSubjectEntitiesBean> teacherSubjectEntities;

    public String getHeadport() {
        if (TextUtils.isEmpty(headport)) {
            return "";
        }
        return headport;
    }

    public void setHeadport(String headport) {
        this.headport = headport;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        if (TextUtils.isEmpty(style)) {
            return "";
        }
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIntroduce() {
        if (TextUtils.isEmpty(introduce)) {
            return "";
        }
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * When the field is null this returns a new empty list each time and does not store it.
     */
    public List<TeacherSubjectEntitiesBean> getTeacherSubjectEntities() {
        if (teacherSubjectEntities == null) {
            return new ArrayList<>();
        }
        return teacherSubjectEntities;
    }

    public void setTeacherSubjectEntities(List<TeacherSubjectEntitiesBean> teacherSubjectEntities) {
        this.teacherSubjectEntities = teacherSubjectEntities;
    }

    /**
     * Wraps one taught subject and holds nothing but the subject object.
     */
    public static class TeacherSubjectEntitiesBean {

        private SubjectEntityBean subjectEntity;

        /**
         * May return null; there is no fallback object.
         */
        public SubjectEntityBean getSubjectEntity() {
            return subjectEntity;
        }

        public void setSubjectEntity(SubjectEntityBean subjectEntity) {
            this.subjectEntity = subjectEntity;
        }

        public static class SubjectEntityBean {

            private String name;
            private ThemeEntityBean themeEntity;

            public String getName() {
                if (TextUtils.isEmpty(name)) {
                    return "";
                }
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * May return null as well, so check it before calling getName on the theme.
             */
            public ThemeEntityBean getThemeEntity() {
                return themeEntity;
            }

            public void setThemeEntity(ThemeEntityBean themeEntity) {
                this.themeEntity = themeEntity;
            }

            /**
             * Only a name is kept for the theme, and it is returned as "" when unset.
             */
            public static class ThemeEntityBean {

                private String name;

                public String getName() {
                    if (TextUtils.isEmpty(name)) {
                        return "";
                    }
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
